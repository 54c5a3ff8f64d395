package app.util2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

object ImageTransformations {
	suspend fun applyTransformations(result: U4.a_2, request: c5.g_2, size: c5.n_2, target : Q4.g_2) : U4.a_2 {
		val transformations = Q4.p_2.d(request, c5.i_2.a) as List<*>
		// With no transformations the result is returned unchanged.
		if (transformations.isEmpty()) { return result }
		val outDrawable = Q4.p_2.b(result.a, request.a.resources)

		// A non-bitmap drawable passes through untouched unless the c5.i_2.f option is set.
		if (outDrawable !is BitmapDrawable && !(Q4.p_2.d(request, c5.i_2.f) as Boolean)) {
			return result
		}

		// Convert the source drawable into a bitmap.
		val bitmap = when {
			// The existing bitmap is reused only if its config is in g5.j_2.a. A null config
			// counts as ARGB_8888.
			outDrawable is BitmapDrawable && (outDrawable.bitmap.config ?: Bitmap.Config.ARGB_8888) in g5.j_2.a -> outDrawable.bitmap
			else -> e9.c0_2.c(outDrawable, c5.i_2.a(size), size.b, size.c, size.d == d5.d_2.INEXACT)
		}

		val count = transformations.size
		for (index in 0 until count) {
			// No entry can be applied: a non-null one fails the cast, a null one the call.
			if (transformations[index] != null) throw ClassCastException()
			throw NullPointerException()
		}

		val newDrawable = BitmapDrawable(request.a.resources, bitmap)

		return U4.a_2(Q4.p_2.c(newDrawable), result.b, result.c, result.d,)
	}


}
