package assets

import java.io.FilterInputStream
import java.io.InputStream

/** The stream of a model file shipped in the assets, read as stored. */
class ModelInputStream(input: InputStream) : FilterInputStream(input)
