/*
 * Actions a password popup triggers: submitting a password and delivering results.
 */
package app.telnonix

import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer

interface PasswordListener {

    fun submitPassword()

    fun onDecryptFinished(decryptedContainer: ArrayList<DecryptContainer>)
}
