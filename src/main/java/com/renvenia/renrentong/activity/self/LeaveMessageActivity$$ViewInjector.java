/*
 * Connects every annotated view field of LeaveMessageActivity to its view in the layout, looking
 * each one up by resource id, and clears those fields again on reset. The Finder abstracts where
 * the views come from, so the same code serves any source object ButterKnife supports. Inject and
 * reset cover the same fourteen fields, so after reset none of them still holds a view.
 */
package com.renvenia.renrentong.activity.self;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvenia.renrentong.R;

/**
 * Injector for LeaveMessageActivity and its subclasses; each field written here must stay
 * non-private in the activity, because it is assigned directly.
 */
public class LeaveMessageActivity$$ViewInjector<T extends LeaveMessageActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so a layout without any one of these ids makes injection
     * fail at once instead of leaving a null field. The quoted "field '…'" text only feeds that
     * error message. castView converts each view to the declared type of the receiving field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // nav_titil_text is looked up the same way as the other fields; the id, the field name and
        // the message text must all be changed together if the layout id is renamed.
        view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
        target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
        view = finder.findRequiredView(source, R.id.right_str, "field 'right_str'");
        target.right_str = finder.castView(view, R.id.right_str, "field 'right_str'");
        view = finder.findRequiredView(source, R.id.nav_back_lin, "field 'nav_back_lin'");
        target.nav_back_lin = finder.castView(view, R.id.nav_back_lin, "field 'nav_back_lin'");
        view = finder.findRequiredView(source, R.id.rel_imag, "field 'rel_imag'");
        target.rel_imag = finder.castView(view, R.id.rel_imag, "field 'rel_imag'");
        view = finder.findRequiredView(source, R.id.use_problem, "field 'use_problem'");
        target.use_problem = finder.castView(view, R.id.use_problem, "field 'use_problem'");
        view = finder.findRequiredView(source, R.id.improvements, "field 'improvements'");
        target.improvements = finder.castView(view, R.id.improvements, "field 'improvements'");
        view = finder.findRequiredView(source, R.id.message_close, "field 'message_close'");
        target.message_close = finder.castView(view, R.id.message_close, "field 'message_close'");
        view = finder.findRequiredView(source, R.id.leave_massage_content, "field 'leave_massage_content'");
        target.leave_massage_content = finder.castView(view, R.id.leave_massage_content, "field 'leave_massage_content'");
        view = finder.findRequiredView(source, R.id.add_img1, "field 'add_img1'");
        target.add_img1 = finder.castView(view, R.id.add_img1, "field 'add_img1'");
        view = finder.findRequiredView(source, R.id.add_img2, "field 'add_img2'");
        target.add_img2 = finder.castView(view, R.id.add_img2, "field 'add_img2'");
        view = finder.findRequiredView(source, R.id.add_img3, "field 'add_img3'");
        target.add_img3 = finder.castView(view, R.id.add_img3, "field 'add_img3'");
        view = finder.findRequiredView(source, R.id.add_img4, "field 'add_img4'");
        target.add_img4 = finder.castView(view, R.id.add_img4, "field 'add_img4'");
        view = finder.findRequiredView(source, R.id.leave_lin, "field 'leave_lin'");
        target.leave_lin = finder.castView(view, R.id.leave_lin, "field 'leave_lin'");
        view = finder.findRequiredView(source, R.id.lev_rel, "field 'lev_rel'");
        target.lev_rel = finder.castView(view, R.id.lev_rel, "field 'lev_rel'");
    }

    /**
     * Sets back to null every field that inject assigned, in the same order, so the activity no
     * longer refers to its views after unbinding.
     */
    @Override public void reset(T target) {
        target.nav_titil_text = null;
        target.right_str = null;
        target.nav_back_lin = null;
        target.rel_imag = null;
        target.use_problem = null;
        target.improvements = null;
        target.message_close = null;
        target.leave_massage_content = null;
        target.add_img1 = null;
        target.add_img2 = null;
        target.add_img3 = null;
        target.add_img4 = null;
        target.leave_lin = null;
        target.lev_rel = null;
    }
}
