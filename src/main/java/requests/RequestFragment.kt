package requests

/** The fragment a tree of requests belongs to. */
class RequestFragment(val tag: String?) {
    override fun toString(): String = "RequestFragment{tag=$tag}"
}
