/*
 * Produces a ten-item rating scale as list items named "1" to "10", marking the ones up to a given
 * level.
 */
package com.talroza.app_v2.ui.list.generator.user_experience_evaluation;

import androidx.annotation.Nullable;

import com.talroza.app_v2.ui.data.entities.list.ListItem;

import java.util.ArrayList;
import java.util.List;

public class UserExperienceRatingValueGenerator {

    public List<ListItem> generateRatingValues(@Nullable Integer ratingLevel) {
        final List<ListItem> listItems = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            final ListItem listItem = new ListItem();
            listItem.setName(String.valueOf(i));
            // Level 3 checks items 1 to 3; null or anything below 1 checks none, and 10 or more
            // checks all.
            final boolean checked = ratingLevel != null && i <= ratingLevel;
            listItem.setValue(checked);
            listItems.add(listItem);
        }
        return listItems;
    }
}
