package net.zenrolio.photovideo.data.loader;

// Common base type for loaders that produce lists of T.
public abstract class BaseLoader<T> {
}
