package io.branch.referral;

/**
 * Stand-in for the error of the Branch deep-linking SDK. Reading parameters from the link itself
 * never fails, so none is ever made.
 */
public class BranchError {
}
