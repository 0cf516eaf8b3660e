/* Plain stand-in for a renamed Yandex Ads internal: the predicate a flow's first matching value is found by. */
package yads;

public interface sw5 {

    boolean invoke(Object value);
}
