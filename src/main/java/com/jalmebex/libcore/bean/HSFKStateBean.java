/*
 * Holds a status reply made of an integer status, a demo_audio string and a nested BaseResp that
 * carries its own status code and message. Both status values are primitives, so a missing one
 * reads as 0. BaseResp stays null if absent and must be checked before its fields are read.
 */
package com.jalmebex.libcore.bean;

public class HSFKStateBean {

    private BaseRespBean BaseResp;
    private String demo_audio;
    private int status;

    public BaseRespBean getBaseResp() {
        return BaseResp;
    }

    public void setBaseResp(BaseRespBean BaseResp) {
        this.BaseResp = BaseResp;
    }

    public String getDemo_audio() {
        return demo_audio;
    }

    public void setDemo_audio(String demo_audio) {
        this.demo_audio = demo_audio;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The class is static, so it can be created without an outer HSFKStateBean instance.
     */
    public static class BaseRespBean {

        private String StatusMessage;
        private int StatusCode;

        public String getStatusMessage() {
            return StatusMessage;
        }

        public void setStatusMessage(String StatusMessage) {
            this.StatusMessage = StatusMessage;
        }

        public int getStatusCode() {
            return StatusCode;
        }

        public void setStatusCode(int StatusCode) {
            this.StatusCode = StatusCode;
        }
    }
}
