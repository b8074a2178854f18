/*
 * Lists class attachments by their original file name and reuses row views through a tagged
 * ViewHelper. Tapping a row starts an InstallAppTask for that attachment's source and name when a
 * given package is installed on the device. Otherwise it shows a log toast.
 */
package com.renvenia.renrentong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.base.BaseAdapter;
import com.renvenia.renrentong.http.response.ClassAttachBean;
import com.renvenia.renrentong.utils.InstallAppTask;
import com.renvenia.renrentong.utils.IsAppInstalled;
import com.renvenia.renrentong.utils.ToastShowUtil;

public class CirclefjAdapter extends BaseAdapter<ClassAttachBean>{

	private Context mcontext;
	/**
	 * Overwritten by every getView call, so it holds only the most recently bound row.
	 */
	private ClassAttachBean item;
	public CirclefjAdapter(Context context) {
		super(context);
		this.mcontext = context;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHelper helper = null;
		if(view==null){
			view = mInflater.inflate(R.layout.circle_fj_layout, null);
			helper = new ViewHelper(view);
			helper.dcument = (TextView) view.findViewById(R.id.dcument);
			view.setTag(helper);
		}else{
			helper = (ViewHelper) view.getTag();
		}
		item = getItem(position);
		helper.dcument.setText(item.getAttachmentInfo().getOri_name());
		// The listener re-reads the row by position instead of using item, because item will have
		// moved on to another row by the time of the tap.
		helper.dcu_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The check uses a fixed package name, and its result alone decides between
				// starting the task and showing the toast.
				boolean apkDown = IsAppInstalled.isAppInstall(mcontext, "cn.wps.moffice_eng");
				
				if(apkDown){
					new InstallAppTask(mContext, "正在下载...", getData().get(position).getAttachmentInfo().getAttachment_src(), getData().get(position).getAttachmentInfo().getOri_name(),2).execute();
				}else{
					ToastShowUtil.showLog("没有找到应用打开该类型的文件！");
				}
			}
		});
		
		return view;
	}
	class ViewHelper {

		@InjectView(R.id.dcument)
		TextView dcument;

		@InjectView(R.id.dcu_lin)
		LinearLayout dcu_lin;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
