/*
 * Holds five int flags about a task and read states. Each is 0 when unset, and this class attaches
 * no meaning to particular values.
 */
package com.norvizo.zdm.bean;

public class MineMessagePromptBean {

    private int task;
    /**
     * 是否阅读消息
     */
    private int isRead;
    /**
     * These three flags are stored apart from isRead, and nothing here derives one from the
     * others, so each must be set on its own.
     */
    private int isReadMessage;
    private int isReadNotice;
    private int isReadMyArticleUpload;

    public int getTask() {
        return task;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsReadMessage() {
        return isReadMessage;
    }

    public void setIsReadMessage(int isReadMessage) {
        this.isReadMessage = isReadMessage;
    }

    public int getIsReadNotice() {
        return isReadNotice;
    }

    public void setIsReadNotice(int isReadNotice) {
        this.isReadNotice = isReadNotice;
    }

    public int getIsReadMyArticleUpload() {
        return isReadMyArticleUpload;
    }

    public void setIsReadMyArticleUpload(int isReadMyArticleUpload) {
        this.isReadMyArticleUpload = isReadMyArticleUpload;
    }
}
