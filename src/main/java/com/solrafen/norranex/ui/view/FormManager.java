/*
 * Keeps a last-in, first-out stack of forms: pushForm puts a form on top and starts a
 * FormActivity, which reads it through getCurrentForm and removes it with popForm when it
 * finishes.
 */
package com.solrafen.norranex.ui.view;

import android.content.Context;
import android.content.Intent;

import com.solrafen.norranex.ui.FormActivity;
import com.solrafen.norranex.values.SFormValue;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps the stack of forms; each pushed form is shown by a new FormActivity.
 */
public class FormManager {

    public enum NavigationAction {
        NEAR_BY_ITEM_ENTER
    }

    private final Context context;
    private final Deque<SFormValue> forms = new ArrayDeque<>();

    public FormManager(Context context) {
        this.context = context;
    }

    public void pushForm(SFormValue form, NavigationAction action) {
        forms.push(form);
        Intent intent = new Intent(context, FormActivity.class);
        // Needed to start an activity from a non-activity context, such as the application that
        // NorranexApplication passes in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public SFormValue getCurrentForm() {
        return forms.peek();
    }

    public void popForm() {
        // Unlike pop, poll does nothing on an empty stack.
        forms.poll();
    }

}
