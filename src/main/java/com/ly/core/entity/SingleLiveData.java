package com.ly.core.entity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Single-event LiveData: each value is handled once, by one active observer, and a value set
 * before an observer was added is never replayed to it. Screens add an observer per request, so
 * a plain LiveData would hand each new observer the previous answer; the owner's new observer
 * replaces its earlier one, so the answer reaches the latest request's handler, once.
 */
public class SingleLiveData<T> extends MutableLiveData<T> {

    private int version;
    private boolean pending;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        final int addedAt = version;
        removeObservers(owner);
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (pending && version > addedAt) {
                    pending = false;
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        version++;
        pending = true;
        super.setValue(value);
    }
}
