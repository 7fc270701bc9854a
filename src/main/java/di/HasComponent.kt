package di

/**
 * A screen that holds a DI component for its children.
 */
interface HasComponent<T> {
    val component: T
}
