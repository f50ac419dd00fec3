/*
 * Turns an ordered list of photos into a looping list of animators, each moving from one photo to
 * the next and from the last back to the first. A CachedBitmapFactory supplies the bitmaps by
 * pairing an LRU memory cache with a preloader that decodes every photo path at 320 by 320. A
 * TransitionSelector supplies the transition for each pair. applyTransition changes the selector
 * and rebuilds every animator inside the same list object that getAnimators returns.
 */
package net.zenrolio.photovideo.ui.main.presenter;

import java.util.ArrayList;
import java.util.List;

import net.zenrolio.photovideo.data.model.transition.Transition;
import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;
import net.zenrolio.photovideo.ui.record.bitmap.cache.LruMemoryCache;
import net.zenrolio.photovideo.ui.record.bitmap.decode.BitmapPreloader;
import net.zenrolio.photovideo.ui.record.bitmap.factory.CachedBitmapFactory;

public class PhotoSequence {

    /**
     * Stored without copying, so release also clears the list that was passed in.
     */
    private List<Photo> photos;
    private List<Animator> animators;
    private CachedBitmapFactory bitmapLoader;
    private TransitionSelector transitionPicker;

    public PhotoSequence(List<Photo> photos) {
        this.photos = photos;
        animators = new ArrayList<>();
        final List<String> photoPaths = new ArrayList<>();
        for (Photo photo : photos) {
            photoPaths.add(photo.getPath());
        }
        LruMemoryCache cache = new LruMemoryCache(819200);
        BitmapPreloader cacheImageDecoder = new BitmapPreloader(photoPaths,
                320, 320);
        bitmapLoader = new CachedBitmapFactory(cache, cacheImageDecoder);
        transitionPicker = new TransitionSelector();
        rebuildAnimators();
    }

    private void rebuildAnimators() {
        int size = photos.size();
        animators.clear();
        for (int i = 0; i < size; i++) {
            // the last photo transitions back to the first one
            int nextIndex;
            // For three photos the pairs are 0→1, 1→2 and 2→0; a single photo pairs with itself,
            // and an empty list gives no animators.
            if (i == size - 1) {
                nextIndex = 0;
            } else {
                nextIndex = i + 1;
            }
            Photo photo = photos.get(i);
            Photo nextPhoto = photos.get(nextIndex);
            BitmapSource creator = bitmapLoader.create(photo.getPath());
            BitmapSource nextCreator = bitmapLoader.create(nextPhoto.getPath());
            // The transition is picked for each pair, so in shuffle mode each pair can get a
            // different one.
            Transition transition = transitionPicker.pickTransition();
            Animator animator = transition.createAnimator(creator, nextCreator);
            animators.add(animator);
        }
    }

    public void applyTransition(Transition transition) {
        transitionPicker.setTransition(transition);
        rebuildAnimators();
    }

    public List<Animator> getAnimators() {
        return animators;
    }

    public int getPhotoCount() {
        return photos.size();
    }

    /**
     * MainPresenter.setPhotos releases the old sequence and builds a new one rather than reusing
     * it.
     */
    public void release() {
        if (photos != null) {
            photos.clear();
            photos = null;
        }
        if (animators != null) {
            animators.clear();
            animators = null;
        }
    }
}
