/*
 * Pairs a top-level userId with a paged data body. Unlike the other requests, data is created
 * inside the constructor, and the user id sits outside it.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class MessageRequest {
    public String userId;
    public MessageBody data;

    public MessageRequest(String userId, String pageNumber, String pageSize) {
        this.userId =userId;
        data = new MessageBody();
        data.pageNumber= pageNumber;
        data.pageSize=pageSize;

    }

    public class MessageBody{
        public String pageNumber;
        public String pageSize;

    }
}
