/*
 * Button listener shared by two dialogs and chosen by mode: mode 0 opens this app's settings
 * screen, and any other mode closes the activity; the pressed button index is ignored.
 */
package app.main.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gallario.dailycafe.main.ui.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity webBridge;

    public DialogClickListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.webBridge = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.mode != 0) {
            this.webBridge.finish();
            return;
        }
        // Opens the app's system settings page
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI tells the settings screen which app's details page to show.
        intent.setData(Uri.fromParts("package", this.webBridge.getPackageName(), null));
        this.webBridge.startActivity(intent);
    }
}
