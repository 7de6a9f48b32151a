/*
 * Wraps one device id for the study app report list and leaves the inherited app_id null.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class GetStudyAppReportListRequest {
    public GetStudyAppReportListBody data = new GetStudyAppReportListBody();

    public GetStudyAppReportListRequest(String deviceId) {
        data.deviceId=deviceId;
    }

    class GetStudyAppReportListBody extends BaseRequest {
        public String deviceId;
    }

}
