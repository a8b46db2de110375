/*
 * Runs each task center request through the model, subscribes through RetrofitManager.request with
 * a BaseObserver, and turns the response into one view callback. Every method does nothing until
 * both model and view are attached. Each subscription is added to mRxManager so it can be disposed
 * along with the others. Errors go through BaseObserver's own handling first, then the view hears
 * success false with a null payload.
 */
package com.norvizo.zdm.ui.taskcenter;

import com.norvizo.zdm.bean.FaceToFaceInviteBean;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.TaskCenterBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.StringUtils;

public class TaskCenterPresenter extends TaskCenterContract.AbstractPresenter {

	@Override
	public void getTask() {
		// Returning here means no request is made and the view gets no callback at all.
		if (mModel == null || mView == null) return;
		mRxManager.add(RetrofitManager.getInstance().request(mModel.getTask(), new BaseObserver<BaseResponse<TaskCenterBean>>() {
			@Override
			public void onSuccess(BaseResponse<TaskCenterBean> response) {
				TaskCenterBean data = response.getData();
				// A missing body and an empty list both count as failure, so the view never gets
				// success true with an empty list.
				if (data == null || !ListUtils.notEmpty(data.getList())) {
					mView.onGetTask(false, null);
					return;
				}
				mView.onGetTask(true, data.getList());
			}

			@Override
			public void onError(NetErrorBean error) {
				// Calling super first runs BaseObserver's own error handling before the view
				// callback.
				super.onError(error);
				mView.onGetTask(false, null);
			}
		}));
	}

	@Override
	public void getTaskDetail(String id) {
		if (mModel == null || mView == null) return;
		mRxManager.add(RetrofitManager.getInstance().request(mModel.getTaskDetail(id), new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>() {
			@Override
			public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> response) {
				TaskCenterTaskDetailBean data = response.getData();
				// Success here means only that the body was not null. Invite and app id follow the
				// same rule.
				mView.onGetTaskDetail(data != null, data);
			}

			@Override
			public void onError(NetErrorBean error) {
				super.onError(error);
				mView.onGetTaskDetail(false, null);
			}
		}));
	}

	@Override
	public void getNewbieTaskReward(int id) {
		if (mModel == null || mView == null) return;
		mRxManager.add(RetrofitManager.getInstance().request(mModel.getNewbieTaskReward(id), new BaseObserver<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse response) {
				// Any successful response counts as success. The status string is passed on
				// unchecked for the view to interpret.
				mView.onGetNewbieTaskReward(true, response.getStatus());
			}

			@Override
			public void onError(NetErrorBean error) {
				super.onError(error);
				mView.onGetNewbieTaskReward(false, null);
			}
		}));
	}

	@Override
	public void getFaceToFaceInviteUrl() {
		if (mModel == null || mView == null) return;
		mRxManager.add(RetrofitManager.getInstance().request(mModel.getFaceToFaceInviteUrl(), new BaseObserver<BaseResponse<FaceToFaceInviteBean>>() {
			@Override
			public void onSuccess(BaseResponse<FaceToFaceInviteBean> response) {
				FaceToFaceInviteBean data = response.getData();
				// A missing body, or a jump path that StringUtils.notEmpty rejects, is reported as
				// failure rather than handing the view an unusable url.
				if (data == null || !StringUtils.notEmpty(data.getJumpPath())) {
					mView.onGetFaceToFaceInviteUrl(false, null);
					return;
				}
				mView.onGetFaceToFaceInviteUrl(true, data.getJumpPath());
			}

			@Override
			public void onError(NetErrorBean error) {
				super.onError(error);
				mView.onGetFaceToFaceInviteUrl(false, null);
			}
		}));
	}
	
	@Override
	public void invite(int id){
		if (mModel == null || mView == null) return;
		mRxManager.add(RetrofitManager.getInstance().request(mModel.invite(id),new BaseObserver<BaseResponse<InviteBean>>(){
				@Override
				public void onSuccess(BaseResponse<InviteBean> response){
				InviteBean data = response.getData();
				mView.onInvite(data != null, data);
			}

			@Override
			public void onError(NetErrorBean error){
				super.onError(error);
				mView.onInvite(false, null);
			}
		}));
	}

	@Override
	public void getWxAppId() {
		if (mModel == null || mView == null) {
			return;
		}
		mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>() {
			@Override
			public void onSuccess(BaseResponse<WXAppIdBean> response) {
				WXAppIdBean data = response.getData();
				mView.onGetWxAppId(data != null, data);
			}

			@Override
			public void onError(NetErrorBean error) {
				super.onError(error);
				mView.onGetWxAppId(false, null);
			}
		}));
	}
}
