package listeners;

import android.view.View;

/** Row events of a list adapter. */
public interface RecyclerViewClickListener {
    void onItemClick(View v, int position);

    void onItemSelected(int position);

    void onItemTextClick(View v, String text);
}
