package com.renvenia.renrentong.zchat;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvenia.renrentong.R;

import java.util.List;

/**
 * The comment input bar with its emoji picker. It holds the input box et_sendmessage, the button
 * btn_face and the panel ll_facechoose (hidden at first). After changeFace, btn_face opens or
 * closes the panel, which shows the emoji table and a delete key last. A tapped emoji goes into
 * the input box at the cursor as its code, drawn as its image.
 */
public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private EditText et_sendmessage;
	private View btn_face;
	private ViewGroup ll_facechoose;
	private GridView faceGrid;
	private List<String> faces;

	public FaceRelativeLayout(Context context) {
		super(context);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Fills the emoji panel from the emoji table (loading it if needed) and wires the face button.
	 * Calling it again refreshes the panel. Without the three views in this layout it does nothing.
	 */
	public void changeFace() {
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		btn_face = findViewById(R.id.btn_face);
		ll_facechoose = (ViewGroup) findViewById(R.id.ll_facechoose);
		if (et_sendmessage == null || btn_face == null || ll_facechoose == null) {
			return;
		}
		FaceConversionUtil util = FaceConversionUtil.getInstace();
		if (util.emojiLists.size() == 0) {
			util.getFileText(getContext());
		}
		faces = util.emojiLists;
		if (faceGrid == null) {
			faceGrid = new GridView(getContext());
			faceGrid.setNumColumns(7);
			faceGrid.setOnItemClickListener(this);
			ll_facechoose.addView(faceGrid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		faceGrid.setAdapter(new FaceAdapter());
		btn_face.setOnClickListener(this);
		et_sendmessage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_face) {
			if (ll_facechoose.getVisibility() == View.VISIBLE) {
				ll_facechoose.setVisibility(View.GONE);
			} else {
				// The keyboard would cover the panel.
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
				ll_facechoose.setVisibility(View.VISIBLE);
			}
		} else if (v == et_sendmessage) {
			ll_facechoose.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Editable text = et_sendmessage.getText();
		int start = et_sendmessage.getSelectionStart();
		int end = et_sendmessage.getSelectionEnd();
		if (start < 0) {
			start = end = text.length();
		}
		if (position == faces.size()) {
			// Delete key: removes the selection, else the emoji or the one character before the
			// cursor.
			if (start != end) {
				text.delete(Math.min(start, end), Math.max(start, end));
			} else if (start > 0) {
				int from = start - 1;
				if (text.charAt(from) == ']') {
					int open = text.toString().lastIndexOf('[', from);
					if (open >= 0 && FaceConversionUtil.getInstace().getFaceRes(text.subSequence(open, start).toString()) != 0) {
						from = open;
					}
				}
				text.delete(from, start);
			}
			return;
		}
		String code = faces.get(position);
		text.replace(Math.min(start, end), Math.max(start, end), FaceConversionUtil.getInstace()
				.getExpressionString(getContext(), code, (int) (et_sendmessage.getTextSize() * 1.2f)));
	}

	private class FaceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return faces.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position < faces.size() ? faces.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_face, parent, false);
			}
			ImageView face = (ImageView) convertView.findViewById(R.id.item_iv_face);
			if (position < faces.size()) {
				face.setImageResource(FaceConversionUtil.getInstace().getFaceRes(faces.get(position)));
			} else {
				face.setImageResource(R.drawable.zchat_face_del);
			}
			return convertView;
		}
	}
}
