package units

/** Layout constraints packed in a long (see [ConstraintPacking]). */
class PackedConstraints(val packed: Long)
