package com.dk.mp.apps.office.documentdeal.entity;

/**
 * A kind of document to approve. DocDeal_TabActivity keeps a list of these that nothing fills.
 */
public class Type {
}
