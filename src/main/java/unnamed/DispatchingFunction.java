/*
 * Puts one of two callbacks behind a single Function1: the constructor that is used sets kind, and
 * invoke casts source and target back to that constructor's types, then forwards them, with count
 * and the call argument, to the matching static helper.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

public final class DispatchingFunction implements Function1 {
    public final byte kind;
    public final int count;
    public final Object source;
    public final Object target;

    public DispatchingFunction(int count, yads.dv0 source, String target) {
        this.kind = 0;
        this.count = count;
        this.source = source;
        this.target = target;
    }

    public DispatchingFunction(ArrayList source, int count, yads.tm1 target) {
        this.kind = 1;
        this.source = source;
        this.count = count;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Object target = this.target;
        int count = this.count;
        Object source = this.source;
        // Only 0 and 1 are ever set as kind, and anything other than 0 takes the default branch.
        // Kind 0 needs a JSONArray argument and kind 1 a String; any other argument type fails
        // with ClassCastException.
        switch (kind) {
            case 0:
                return yads.jz0.a(count, (yads.dv0) source, (String) target, (JSONArray) obj);
            default:
                return yads.pm1.a((ArrayList) source, count, (yads.tm1) target, (String) obj);
        }
    }
}
