/*
 * Draws a divider line under every attached RecyclerView child, spanning the list's width inside
 * its padding. Both ends are inset by a padding read from a dimension resource. The divider is
 * drawn in onDrawOver, so it sits on top of the item views.
 */
package app.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

/**
 * Adds no item offsets, so dividers take no layout space and overlap whatever is drawn beneath
 * each child's bottom edge.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int padding;

    public DividerItemDecoration(Context context) {
        padding = context.getResources().getDimensionPixelSize(R.dimen.dim_0dp);

        divider = ContextCompat.getDrawable(context, R.drawable.ic_divider_line);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Left and right depend only on the parent, so they are computed once per draw pass rather
        // than for each child.
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - (parent.getPaddingRight() + padding);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child plus its bottom margin and is as tall as the
            // drawable's intrinsic height. Every child, including the last, gets one.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
