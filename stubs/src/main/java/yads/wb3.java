/* Plain stand-in for a renamed Yandex Ads internal: something that can be cancelled. */
package yads;

public interface wb3 {

    void cancel();
}
