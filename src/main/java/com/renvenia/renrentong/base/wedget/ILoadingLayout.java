package com.renvenia.renrentong.base.wedget;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * the {@link ILoadingLayout} interface
 */
public interface ILoadingLayout {

    /**
     * Set the text to display when the the header is refreshing
     *
     * @param label Label to set
     */
    public void setRefreshingLabel(CharSequence label);

    /**
     * Set the text to display when the user has released their finger, and refresh is going to start.
     * This is usually something like "Release to refresh"
     *
     * @param label Label to set
     */
    public void setReleaseLabel(CharSequence label);

    /**
     * Set the pulling label
     *
     * @param label Label to set
     */
    public void setPullLabel(CharSequence label);

    /**
     * Set the last update label
     *
     * @param label Label to set
     */
    public void setLastUpdatedLabel(CharSequence label);

    /**
     * Set the drawable used in the loading layout.
     *
     * @param drawable - Drawable to display.
     */
    public void setLoadingDrawable(Drawable drawable);

    /**
     * Set the type-face for the main text of the loading layout.
     *
     * @param tf - Typeface to display
     */
    public void setTextTypeface(Typeface tf);

}
