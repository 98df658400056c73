package com.brivetor.lntv_ott.helper;

/**
 * The damai channel. Its TV maker's pay SDK is a billing service that this build can't have: like
 * PayWithHuan, this stand-in hands the order to no one and nothing is paid.
 */
class PayWithDaMai extends PayWithHuan {
}
