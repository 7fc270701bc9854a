/*
 * A contract that turns a KindSource into a KindInfo through its single map method.
 */
package app.kinds;

import sources.KindSource;

public interface KindMapper {
    KindInfo map(KindSource kind);
}
