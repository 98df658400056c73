/*
 * Gives page scroll code the card views by position and the page count.
 */
package com.brivetor.lib_common.exit.viewpager;

import androidx.cardview.widget.CardView;

interface CardSource {
    CardView getCardView(int position);

    int getCount();
}
