/*
 * onTouchEvent sets the touched index from the finger's height, and onDraw reads it to highlight
 * that letter and tint the background. Jumps do nothing until setListView is called.
 */
package com.renvenia.renrentong.base.wedget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The letter column beside a list sorted by pinyin. Touching or sliding over a letter asks the
 * list's adapter (a SectionIndexer) for the row of that letter, passing the letter's char as the
 * section, and scrolls the list there. A letter with no row (-1) leaves the list where it is.
 */
public class SideBarView extends View {
	/**
	 * Twenty-seven entries that divide the height evenly.
	 */
	private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

	private ListView listView;
	private int touched = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBarView(Context context) {
		super(context);
	}

	public SideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: a height of 540 and a y of 100 give 100 / 540 * 27 = 5, the letter F. The clamp
		// maps touches above or below the view to A or #.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Jumps only when the finger reaches a new letter, so sliding within one letter does
			// not reset the list.
			if (index != touched) {
				touched = index;
				jumpTo(LETTERS[index]);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touched = -1;
			invalidate();
			break;
		}
		// Returning true keeps the MOVE and UP events coming after DOWN.
		return true;
	}

	private void jumpTo(char letter) {
		if (listView == null) {
			return;
		}
		ListAdapter adapter = listView.getAdapter();
		// A list with headers or footers wraps its adapter, so the indexer is looked up on the
		// wrapped one.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (!(adapter instanceof SectionIndexer)) {
			return;
		}
		int position = ((SectionIndexer) adapter).getPositionForSection(letter);
		if (position != -1) {
			listView.setSelection(position);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touched != -1) {
			canvas.drawColor(0x33000000);
		}
		float h = getHeight() / (float) LETTERS.length;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Math.min(h * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == touched ? 0xff3fa9f5 : 0xff666666);
			paint.setFakeBoldText(i == touched);
			// Centers each glyph in its slot: ascent is negative, so subtracting half of descent
			// plus ascent moves the baseline below the slot's middle.
			float y = h * i + h / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, y, paint);
		}
	}
}
