/*
 * Checks BaseAdManager's loading dialog through an anonymous subclass, which the braces after the
 * constructor call create. showDialog must show a layout with the message in its second child,
 * back press must leave the dialog open, and dismissDialog must close it.
 */
package com.veldeza.game.common.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseAdManagerTest {

    @Test
    public void loadingDialogShowsItsMessageAndCannotBeCancelled() {
        BaseAdManager manager = new BaseAdManager(Robolectric.buildActivity(Activity.class).setup().get()) {
        };
        manager.showDialog("Loading ad");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 0 of content is the dialog's layout; its child 1 is the message TextView, after
        // the progress wheel.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Loading ad", ((TextView) layout.getChildAt(1)).getText().toString());
        // Back press would dismiss a cancelable dialog, so isShowing staying true shows that the
        // dialog was made non-cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        manager.dismissDialog();
        assertFalse(dialog.isShowing());
    }
}
