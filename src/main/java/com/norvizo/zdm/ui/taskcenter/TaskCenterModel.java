/*
 * Supplies the task center's network calls. Each builds a Retrofit service from the shared
 * RetrofitManager instance and returns its observable without subscribing, so the presenter
 * decides when the request runs.
 */
package com.norvizo.zdm.ui.taskcenter;

import com.norvizo.zdm.bean.FaceToFaceInviteBean;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.TaskCenterBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class TaskCenterModel implements TaskCenterContract.IModel {

	@Override
	public Observable<BaseResponse<TaskCenterBean>> getTask() {
		// Task list, task detail and newbie reward use the TaskCenter endpoint group. Face-to-face
		// invite and app id use the root ApiService, and invite uses the Invite group.
		return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).task();
	}

	@Override
	public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String id) {
		return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).taskDetail(id);
	}

	@Override
	public Observable<BaseResponse> getNewbieTaskReward(int id) {
		return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).getNewbieTaskReward(id);
	}

	@Override
	public Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl() {
		return RetrofitManager.getInstance().createService(ApiService.class).faceToFaceInvite();
	}
	
	@Override
	public Observable<BaseResponse<InviteBean>> invite(int id){
		return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(id);
	}
	
	@Override
	public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
		// The platform argument is fixed to android for every call.
		return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
	}
}
