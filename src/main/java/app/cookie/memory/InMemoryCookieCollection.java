/*
 * Keeps the current cookies in a hash set of name-keyed wrappers, so a stored cookie is replaced
 * by any later cookie with its name, and iteration unwraps the entries in the set's unspecified
 * order.
 */
package app.cookie.memory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

/**
 * The in memory {@link CookieCollection} implementation, which is an instance of {@link CookieCollection} that mimics http name/value replace behaviour.
 *
 */
public class InMemoryCookieCollection implements CookieCollection {

    public Set<CookieWrapper> wrappers;

    public InMemoryCookieCollection() {
        this.wrappers = new HashSet<CookieWrapper>();
    }

    @Override
    public void addAll(Collection<Cookie> cookies) {
        // HashSet.add keeps an existing equal element, so the old entry is removed first; with
        // sid=a stored, adding sid=b leaves only sid=b, and within one batch the last cookie of a
        // name wins.
        for (CookieWrapper wrapper : CookieWrapper.wrapAll(cookies)) {
            wrappers.remove(wrapper);
            wrappers.add(wrapper);
        }
    }

    @Override
    public void clear() {
        wrappers.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return new CookieIterator();
    }

    /**
     * Live view over the outer set: remove deletes from it, and changing the set through addAll or
     * clear mid-iteration makes a later next or remove throw ConcurrentModificationException.
     */
    public class CookieIterator implements Iterator<Cookie> {

        public Iterator<CookieWrapper> wrappers;

        public CookieIterator() {
            wrappers = InMemoryCookieCollection.this.wrappers.iterator();
        }

        @Override
        public Cookie next() {
            return wrappers.next().getCookie();
        }

        @Override
        public boolean hasNext() {
            return wrappers.hasNext();
        }

        @Override
        public void remove() {
            wrappers.remove();
        }
    }
}
