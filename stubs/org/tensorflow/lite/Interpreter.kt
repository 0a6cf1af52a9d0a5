// Stand-in for TensorFlow Lite's Interpreter (the TFLite runtime, an inference engine, is not served
// by the registries this build uses): it loads no model and runs none; run() refuses, so callers
// take their own fallback (TfliteScorer scores 1.0).
package org.tensorflow.lite

import java.nio.ByteBuffer

class Interpreter(model: ByteBuffer, options: Options) {

    class Options

    fun allocateTensors() {}

    fun run(input: Any, output: Any) {
        throw UnsupportedOperationException("TensorFlow Lite runtime not available")
    }
}
