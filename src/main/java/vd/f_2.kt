package vd

/** The partner SDK an instance is integrated through, under its obfuscated name. */
typealias f_2 = partner.IntegrationPartner
