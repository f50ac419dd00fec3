/*
 * Decodes an image file into a bitmap of exactly the requested size and applies its EXIF
 * orientation. decodeSampled reads the orientation, swaps the requested axes when the image is
 * stored sideways, decodes with subsampling, then center-crops or pads to the exact size before
 * rotate turns it upright. readOrientation, isRotated90 and rotate are also public for use on
 * their own.
 */
package net.zenrolio.photovideo.ui.record.bitmap.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;

import net.zenrolio.photovideo.util.ErrorReporter;

public class BitmapDecoder {
	
	public Bitmap decodeSampled(final String path, final int width, final int height)
	{
		final int orientation = readOrientation(path);
		
		int w, h;
		// A sideways image is decoded in stored orientation, so it must fill height by width
		// before rotation turns it into width by height.
		if (isRotated90(orientation))
		{
			w = height;
			h = width;
		}
		else
		{
			w = width;
			h = height;
		}
		
		Bitmap bitmap = decodeDownsampled(path, w, h);
		bitmap = rotate(bitmap, orientation);

		return bitmap;
	}
	
	private Bitmap decodeDownsampled(final String path, final int width, final int height)
	{
		int reqWidth = width;
		int reqHeight = height;
		
		Bitmap bitmap = null;
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the dimensions into options, without allocating pixels.
		BitmapFactory.decodeFile(path, options);

		int widthRatio = options.outWidth / reqWidth;
		int heightRatio = options.outHeight / reqHeight;
		
		// The smaller floored ratio keeps the decoded image at least as large as the request on
		// both axes, e.g. 4000x3000 into 800x800 gives ratios 5 and 3, so sample size 3 and about
		// 1333x1000.
		int sampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
		if (sampleSize < 1) 
		{
			// A source smaller than the request on some axis gives a ratio of 0, which is raised
			// to 1 for a full-size decode.
			sampleSize = 1;
		}
		
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		
		FileInputStream in = null;
		try 
		{
			in = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} 
		catch (Exception e) 
		{
			ErrorReporter.logError(e);
		} 
		finally
		{
			if (in != null)
			{
				try 
				{
					in.close();
				} 
				catch (IOException e)
				{
					ErrorReporter.logError(e);
				}
			}
		}
		
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		
		Bitmap bitmapResult = null;

		if (reqWidth == bmpWidth && reqHeight== bmpHeight)
		{
			// An exact match is returned as decoded, without a copy.
			bitmapResult = bitmap;
		}
		else if (bmpWidth >= reqWidth && bmpHeight >= reqHeight)
		{
		    // At least as large on both axes: the crop region from cropRect is scaled into the
		    // target with filtering, filling it with no borders, e.g. 1333x1000 into 800x800 crops
		    // about 1000x1000 from the middle.
		    bitmapResult = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
		    
		    Canvas canvas = new Canvas(bitmapResult);
		    
		    Paint paint = new Paint();
		    paint.setAntiAlias(true);
		    paint.setFilterBitmap(true);
		    
		    Rect srcRect = cropRect(reqWidth, reqHeight, bmpWidth, bmpHeight);
		    Rect dstRect = new Rect(0, 0, reqWidth, reqHeight);
		    
		    canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
		}
		else
		{
			// Smaller on at least one axis: the bitmap is drawn unscaled and centered on a new
			// ARGB_8888 canvas, leaving the rest transparent.
			bitmapResult = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
			
			Canvas canvas = new Canvas(bitmapResult);
			
			Paint paint = new Paint();
			
		    // The offset is computed in integers before conversion, and goes negative on an axis
		    // where the bitmap is larger, so that axis is clipped equally on both sides.
		    float left = (width - bmpWidth) / 2; 
		    float top = (height - bmpHeight) / 2;
			
		    canvas.drawBitmap(bitmap, left, top, paint);
		}
		
		return bitmapResult;
	}
	
	/**
	 * Trims the relatively longer source axis equally from both ends, producing a region with the
	 * requested aspect ratio.
	 */
	private Rect cropRect(final int reqWidth, final int reqHeight, final int srcWidth, final int srcHeight)
	{
		Rect rect = null;
		
		float wrate = (float) srcWidth / reqWidth;
		float hrate = (float) srcHeight / reqHeight;
		
		if (hrate > wrate)
		{
			// E.g. a 1000x1600 source into a square crops 300 rows from top and bottom, giving a
			// 1000x1000 region.
			int y = (srcHeight - srcWidth * reqHeight / reqWidth) / 2;
			rect = new Rect(0, y, srcWidth, srcHeight - y);
		}
		else 
		{
			int x = (srcWidth - srcHeight * reqWidth / reqHeight) / 2;
			rect = new Rect(x, 0, srcWidth - x, srcHeight);
		}
		
		return rect;
	}
	
	/**
	 * Returns the EXIF orientation tag, or 0 if the file cannot be read, which rotate and
	 * isRotated90 treat as no transform.
	 */
	public int readOrientation(final String path)
	{
		int orientation = 0;
		
		try 
		{
			ExifInterface exif = new ExifInterface(path);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
		} 
		catch (Exception e) 
		{
			ErrorReporter.logError(e);
		}
		
		return orientation;
	}
	
	/**
	 * True for the four orientations whose upright image has width and height swapped.
	 */
	public boolean isRotated90(final int orientation)
	{
		switch (orientation)
		{
			case ExifInterface.ORIENTATION_ROTATE_90:
			case ExifInterface.ORIENTATION_ROTATE_270:
			case ExifInterface.ORIENTATION_TRANSPOSE:
			case ExifInterface.ORIENTATION_TRANSVERSE:
				return true;
			default:
				return false;
		}
	}
	
	public Bitmap rotate(final Bitmap bitmap, final int orientation)
	{
		boolean transform = true;
		
		Matrix matrix = new Matrix();
		switch (orientation) 
		{
		// Normal.
		case ExifInterface.ORIENTATION_NORMAL:
			// Already upright, so the input bitmap is returned as is.
			transform = false;
			break;
			
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
			matrix.setScale(-1, 1);
			break;
			
		// rotated 180 
		case ExifInterface.ORIENTATION_ROTATE_180:
			matrix.setRotate(180);
			break;
			
		// rotated 180 + horizontally flipped.
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			matrix.setRotate(180);
			matrix.postScale(-1, 1);
			break;
			
		case ExifInterface.ORIENTATION_TRANSPOSE:
			// Rotates 90 degrees, then postScale applies the mirror after the rotation.
			matrix.setRotate(90);
			matrix.postScale(-1, 1);
			break;
			
		// rotated 90. 
		case ExifInterface.ORIENTATION_ROTATE_90:
			matrix.setRotate(90);
			break;
			
		case ExifInterface.ORIENTATION_TRANSVERSE:
			matrix.setRotate(-90);
			matrix.postScale(-1, 1);
			break;
			
		// rotated 270.
		case ExifInterface.ORIENTATION_ROTATE_270:
			matrix.setRotate(-90);
			break;
			
		case ExifInterface.ORIENTATION_UNDEFINED:
		default:
			transform = false;
			break;
		}
		
		// Without a transform the same bitmap instance is returned; with one, a new bitmap sized
		// to the rotated bounds is created with filtering.
		Bitmap bitmapResult = bitmap;
		if (transform) 
		{
			try 
			{
				bitmapResult = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			} 
			catch (OutOfMemoryError e) 
			{
				ErrorReporter.logError(e);
				// A failed allocation yields null instead of the unrotated bitmap.
				bitmapResult = null;
			}
		}
		
		return bitmapResult;
	}
}
