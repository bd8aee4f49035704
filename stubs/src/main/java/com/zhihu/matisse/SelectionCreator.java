// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse API).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;

/**
 * The picker options. The stand-in hands the choice to the system picker for images.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * Opens the system picker; the choice comes back to the activity's onActivityResult under
     * requestCode, to be read with Matisse.obtainResult.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
