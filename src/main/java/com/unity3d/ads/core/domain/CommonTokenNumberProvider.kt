package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.repository.SessionRepository

class CommonTokenNumberProvider(sessionRepository: SessionRepository) : TokenNumberProvider {

    // Read from the session once, on first use, then reused.
    private val number: Int by lazy { sessionRepository.headerBiddingTokenCounter }

    /**
     * Later changes to the session counter never reach this instance's result.
     */
    override fun invoke(): Int {
        return number
    }
}
