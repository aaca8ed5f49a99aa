/*
 * Gives the chat room's message list its sort order: sequence strings are compared as long values,
 * so "10" comes after "9".
 */
package com.gallario.dailycafe.chat.ui;

import com.gallario.dailycafe.model.ChattingMessageModel;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders messages by their numeric chatting sequence
public final class ChattingMessageComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T a, final T b) {
        // A sequence that does not parse as a long throws NumberFormatException.
        return ComparisonsKt.compareValues(Long.parseLong(((ChattingMessageModel)a).getChattingSeq()),
                Long.parseLong(((ChattingMessageModel)b).getChattingSeq()));
    }
}
