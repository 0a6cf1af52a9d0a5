package pdf.pdfreader.viewer.editor.free.ads.reward

/** The reward ad's context callback under the name OfficeReaderActivity imports. */
typealias ContextCallback = RewardAdRegistry.ContextCallback
