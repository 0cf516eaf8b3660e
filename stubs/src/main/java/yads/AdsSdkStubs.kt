/*
 * Plain stand-ins for the Yandex ads SDK's renamed internals that the app's merged task classes
 * call in their library branches; the SDK is not rebuilt (see com.yandex.mobile.ads.common) and
 * no app job runs through them.
 */
package yads

import java.util.concurrent.CopyOnWriteArraySet

class hc2
class en0
class ju2
class nj3
class r26
class n26
class ux2
class wa0
class rj3
class xi3
class ob3

class o06

class c06 {
    fun b(first: hc2, second: en0) {}

    fun b(errorCode: String?) {}

    fun a(errorInfo: o06) {}
}

class sn {
    fun b(first: hc2, second: en0) {}
}

class jj3 {
    fun a(first: ju2, second: nj3) {}
}

class qj3 {
    fun a(first: rj3, second: xi3) {}
}

class ok3 {
    companion object {
        @JvmStatic
        fun a(target: ok3, first: r26, second: n26) {}
    }
}

class or3 {
    companion object {
        @JvmStatic
        fun a(target: or3, first: ux2, second: wa0) {}
    }
}

class as4 {
    fun a(code: Int) {}
}

class mn {
    fun a(code: Int) {}
}

class rb3 {
    companion object {
        @JvmStatic
        fun a(listeners: CopyOnWriteArraySet<*>, index: Int, event: ob3) {}
    }
}
