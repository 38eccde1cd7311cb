/*
 * Shared singleton click listener whose onClick ignores the view and does nothing.
 */
package app.rive.runtime.module_pa;

import android.view.View;

public final class PaClickListener implements View.OnClickListener {
    public static final PaClickListener INSTANCE = new PaClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
