package uniform.custom.widget.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * Base of the composite rows: inflates getLayoutId() into itself, then lets the subclass find and
 * wire its views in initViews.
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    public abstract int getLayoutId();

    /**
     * Tells the kinds of rows apart.
     */
    public abstract int getItemViewType();

    public void initViews() {
    }
}
