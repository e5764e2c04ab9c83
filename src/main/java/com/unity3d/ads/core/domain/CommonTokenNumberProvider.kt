package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.repository.SessionRepository

class CommonTokenNumberProvider(private val sessionRepository: SessionRepository) : TokenNumberProvider {

    // Read from the session on every access.
    private val number: Int get() = sessionRepository.headerBiddingTokenCounter

    /**
     * Returns the session counter's current value.
     */
    override fun invoke(): Int {
        return number
    }
}
