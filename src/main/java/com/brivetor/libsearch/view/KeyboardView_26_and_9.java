/*
 * Defines a vertical grid view for an on-screen keyboard, plus a private adapter and view holder
 * for its key items. The adapter reads one string resource when the adapter class is loaded and
 * creates one item per character of that string. Each holder raises its label above neighbouring
 * views when its item gains focus.
 */
package com.brivetor.libsearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.libsearch.KeyboardActionListener;

import app.util.LogUtils2;

import tv.prisazo.cn.libfocuslayout.leanback.PrisazoVerticalGridView;

public class KeyboardView_26_and_9 extends PrisazoVerticalGridView {
    public KeyboardView_26_and_9(Context context) {
        super(context);
    }

    public KeyboardView_26_and_9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardView_26_and_9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSearchViewListener(KeyboardActionListener listener) {
    }

    private static class KeyAdapter extends RecyclerView.Adapter<KeyViewHolder> {
        /**
         * Read through the application singleton during class initialisation, so the key set is
         * fixed for the life of the process and the resource is never read again.
         */
        static final String keys = AppCommon.getInstance().getString(R.string.keyboard_number_35);

        @Override
        public void onBindViewHolder(@NonNull final KeyViewHolder holder, int position) {
            // Each position maps directly to a character index, and getItemCount returns the
            // string length, so charAt stays in range; for the keys "AB1", position 2 shows "1".
            holder.setKeyText("" + keys.charAt(position));
            // A view holds only one focus listener, so this replaces the one set in the
            // KeyViewHolder constructor. It is created again on every bind, and besides raising
            // the label it shows a toast with the position.
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.textView.bringToFront();
                        // getAdapterPosition is read when focus arrives rather than captured from
                        // the bind argument, so it reflects the holder's current place.
                        LogUtils2.showToast(v.getContext(), "search position " + holder.getAdapterPosition(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return keys.length();
        }

        @NonNull
        @Override
        public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // still passed so the layout's own params are resolved.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key, parent, false);
            return new KeyViewHolder(view);
        }

    }

    private static class KeyViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        KeyViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain a view with this id, otherwise textView is null and
            // setKeyText throws.
            textView = itemView.findViewById(R.id.text_view_name);
            // This default focus behaviour lasts only until onBindViewHolder installs its own
            // listener.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        textView.bringToFront();
                    }
                }
            });
        }


        void setKeyText(String text) {
            textView.setText(text);
        }
    }
}
