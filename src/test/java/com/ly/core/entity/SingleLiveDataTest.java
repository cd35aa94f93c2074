/*
 * Checks that SingleLiveData gives a value set while observers are active to one observer only,
 * and never replays an earlier value to an observer added later. The hand-made owner is moved to
 * RESUMED first, so observers are active as soon as they are added and each assert can follow its
 * setValue directly.
 */
package com.ly.core.entity;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleLiveDataTest {

    @Test
    public void deliversEachValueOnceAndNeverReplays() {
        LifecycleOwner owner = new LifecycleOwner() {
            // The registry starts out INITIALIZED, so it must be moved to RESUMED before observers
            // are added.
            final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        SingleLiveData<String> data = new SingleLiveData<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        data.setValue("old");
        data.observe(owner, first::add);
        // "old" was set before observe, so the new observer gets nothing.
        assertEquals(0, first.size());

        data.setValue("a");
        // A second observer, added per request, gets neither the old value nor a repeat.
        data.observe(owner, second::add);
        assertEquals("[a]", first.toString());
        assertEquals("[]", second.toString());

        data.setValue("b");
        // "b" reaches the owner's latest observer alone.
        assertEquals("[a]", first.toString());
        assertEquals("[b]", second.toString());
    }
}
