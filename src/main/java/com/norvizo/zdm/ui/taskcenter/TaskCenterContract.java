/*
 * Declares the three roles of the task center screen: a model that returns Rx observables of
 * server responses, a view that receives results, and a presenter that ties them together. Each
 * presenter action has one model call of the same name and one view callback prefixed with on,
 * which receives a success flag plus a payload.
 */
package com.norvizo.zdm.ui.taskcenter;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.FaceToFaceInviteBean;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.TaskCenterBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TaskCenterContract {

	abstract class AbstractPresenter extends BasePresenter<IModel,IView> {
		public abstract void getTask();

		public abstract void getTaskDetail(String id);
		
		public abstract void getNewbieTaskReward(int id);
		
		public abstract void getFaceToFaceInviteUrl();
		
		public abstract void invite(int id);
		
		public abstract void getWxAppId();
		
	}

	interface IModel extends IBaseModel {
		Observable<BaseResponse<TaskCenterBean>> getTask();

		Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String id);
		
		Observable<BaseResponse> getNewbieTaskReward(int id);
		
		Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl();
		
		Observable<BaseResponse<InviteBean>> invite(int id);

		Observable<BaseResponse<WXAppIdBean>> getWxAppId();
	}

	interface IView extends IBaseView {
		/**
		 * Callbacks pass success false with a null payload or null status when the request fails
		 * or the response has no usable data.
		 */
		void onGetTask(boolean success, List<TaskCenterBean.ListBean> listBeans);

		void onGetTaskDetail(boolean success, TaskCenterTaskDetailBean bean);
		
		void onGetNewbieTaskReward(boolean success, String status);
		
		void onGetFaceToFaceInviteUrl(boolean success, String url);
		
		void onInvite(boolean success, InviteBean data);
		
		void onGetWxAppId(boolean success, WXAppIdBean data);
	}
}
