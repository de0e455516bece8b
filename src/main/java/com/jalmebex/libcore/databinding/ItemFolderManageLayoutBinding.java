/*
 * Holds a folder row's icon and name views as final fields, which the subclass fills from mapped
 * slots 1 and 2.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One folder row: folder icon and name (layout item_folder_manage_layout).
 */
public abstract class ItemFolderManageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView folderIcon;
    @NonNull
    public final TextView nameText;

    public ItemFolderManageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView folderIcon, TextView nameText
    ) {
        // The subclass passes 0 here, so nothing observable is watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.folderIcon = folderIcon;
        this.nameText = nameText;
    }

}
