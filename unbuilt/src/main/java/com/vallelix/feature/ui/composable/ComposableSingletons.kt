/*
 * Builds two composable lambdas once, when TopAppBarKt is first accessed, and returns those same
 * instances from its getters, so callers reuse them instead of creating new lambdas.
 */
package com.vallelix.feature.ui.composable

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds singleton instances of [ComposableLambda].
 */
object ComposableSingletons {

    /**
     * Singleton [ComposableLambda] instances for the composables in TopAppBar.kt.
     */
    object TopAppBarKt {
        /**
         * The key given to composableLambdaInstance matches the number in the property name, with
         * false as the flag.
         */
        @Suppress("ktlint:standard:backing-property-naming")
        private val `lambda$96857858`: Function2<*, *, *> =
            composableLambdaInstance(96857858, false, `lambda$96857858$1`)

        /**
         * Built like the one above, but its Function3 type takes one more parameter.
         */
        @Suppress("ktlint:standard:backing-property-naming")
        private val `lambda$1613460807`: Function3<*, *, *, *> =
            composableLambdaInstance(1613460807, false, `lambda$1613460807$1`)

        /**
         * Returns the stored instance rather than a new one.
         */
        fun `getLambda$96857858$app_praxisRelease`() = `lambda$96857858`

        fun `getLambda$1613460807$app_praxisRelease`() = `lambda$1613460807`
    }
}
