package app.net

import java.security.cert.Certificate

/** A connection's TLS session: its [handshake], null before one took place. */
class SessionHolder(val handshake: Handshake?) {
    /** A finished TLS handshake and the certificates the peer showed. */
    class Handshake(private val certificates: List<Certificate>) {
        fun peerCertificates(): List<Certificate> = certificates
    }
}
