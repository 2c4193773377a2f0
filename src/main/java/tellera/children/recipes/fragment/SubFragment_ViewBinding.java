/*
 * Connects SubFragment's two view fields to views found by id in the inflated layout, and routes
 * button taps to onViewClicked. unbind reverses this, and it may run only once per binding.
 */
package tellera.children.recipes.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tellera.children.recipes.R;

public class SubFragment_ViewBinding implements Unbinder {
  private SubFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View subBtnSubClickView;

  @UiThread
  public SubFragment_ViewBinding(final SubFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed id
    // fails at bind time and not later.
    view = Utils.findRequiredView(source, R.id.sub_btn_sub, "field 'subBtnSub' and method 'onViewClicked'");
    target.subBtnSub = Utils.castView(view, R.id.sub_btn_sub, "field 'subBtnSub'", Button.class);
    subBtnSubClickView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
    // triggers at most one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.subTextPrice = Utils.findRequiredViewAsType(source, R.id.sub_text_price, "field 'subTextPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subBtnSub = null;
    target.subTextPrice = null;

    // Detaching the listener stops the view from keeping the fragment reachable through the click
    // callback.
    subBtnSubClickView.setOnClickListener(null);
    subBtnSubClickView = null;
  }
}
