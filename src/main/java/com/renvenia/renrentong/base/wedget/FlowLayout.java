/*
 * Measures and places children in wrapped rows with one shared walk: x is the next left edge in
 * the row, y the top of the row, and rowHeight the tallest child plus its vertical gap. onMeasure
 * and onLayout repeat the same steps, so any change to wrapping must be made in both.
 */
package com.renvenia.renrentong.base.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right at their own size and starts a new row when the next one
 * does not fit. A child's FlowLayout.LayoutParams give the gaps after it: horizontal to the next
 * child in the row, vertical to the next row.
 */
public class FlowLayout extends ViewGroup {

	/**
	 * Every child must carry these params, since measure and layout cast to them; the generate
	 * methods below give 0, 0 to children added without them.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public final int horizontal_spacing;
		public final int vertical_spacing;

		/**
		 * @param horizontal_spacing gap in px after the child in its row
		 * @param vertical_spacing gap in px below the child's row
		 */
		public LayoutParams(int horizontal_spacing, int vertical_spacing) {
			super(WRAP_CONTENT, WRAP_CONTENT);
			this.horizontal_spacing = horizontal_spacing;
			this.vertical_spacing = vertical_spacing;
		}
	}

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		// Children are measured at most the content width (or freely when the width is
		// unspecified) and at any height, so their own width and height params are not used.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		int maxRight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(childWidthSpec, childHeightSpec);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// x > 0 lets a child wider than the row take a row of its own. Example: width 300,
			// widths 100, 120 and 90, gaps 10: x goes 0, 110, 240, and 240 + 90 > 300 moves the
			// third child to a new row.
			if (bounded && x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			maxRight = Math.max(maxRight, x + child.getMeasuredWidth());
			x += child.getMeasuredWidth() + lp.horizontal_spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.vertical_spacing);
		}
		// EXACTLY takes the given width; otherwise the width is the widest row plus padding, which
		// resolveSize then caps at an AT_MOST limit.
		int measuredWidth = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(widthMeasureSpec) : maxRight + getPaddingLeft() + getPaddingRight();
		// The last row's vertical gap counts in the height, and with no visible children only the
		// padding remains.
		setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
				resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			child.layout(getPaddingLeft() + x, getPaddingTop() + y,
					getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + lp.horizontal_spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.vertical_spacing);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(0, 0);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(0, 0);
	}
}
