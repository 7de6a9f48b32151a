/*
 * Packs a user's id, names, head picture and app id into a nested body, which also holds an
 * extended JSON object with height, weight and blood type fields.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class UserUpdataRequest {
    /**
     * The body is built with three empty strings, so its extended weight and blood type start as
     * empty strings while height stays null.
     */
    public UserUpdataBody data = new UserUpdataBody("" , "","");

    public UserUpdataRequest(String userId,String userName,String nickName, String headPic,String app_id){
        this.data.userId = userId;
        this.data.userName = userName;
        this.data.nickName = nickName;
        this.data.headPic = headPic;
        this.data.app_id = app_id;
    }

    public class UserUpdataBody extends BaseRequest{
        public String userId ;
        public String headPic ;
        public String userName;
        public String nickName;
        public ExtendedJson extendedJson = new ExtendedJson();

        public UserUpdataBody(String body_weight, String body_weight1, String blood_type){
            extendedJson.body_weight = body_weight;
            extendedJson.body_weight = body_weight1;
            extendedJson.blood_type = blood_type;
        }
        public class ExtendedJson{
            public String height;
            public String body_weight;
            public String blood_type;
        }
    }
}
